/*
 * Starts or cancels a remote check of field text; validate returns no result.
 */
package com.zenlafen.plume.view;

public interface ServerSideValidator {
    void cancel();

    void validate(String str);
}
