package com.zendesk.sdk.providers;

public final class R {
}
