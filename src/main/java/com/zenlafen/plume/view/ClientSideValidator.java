package com.zenlafen.plume.view;

/**
 * Checks field text locally and returns an error message, or null when the text passes, as
 * ValidateEditText reads the result.
 */
public interface ClientSideValidator {
    String validate(String str);
}
