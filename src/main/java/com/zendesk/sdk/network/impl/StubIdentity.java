package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.access.Identity;

/**
 * Placeholder identity returned while Zendesk is not initialised.
 */
class StubIdentity implements Identity
{
}
