/*
 * Contract a form uses to query and set a field's validation state, required flag and client-side
 * error.
 */
package com.zenlafen.plume.view;

public interface Validatable {
    void cancelServerValidation();

    String getClientSideError();

    boolean isEmpty();

    boolean isInvalid();

    boolean isValid();

    void setInvalid(String str);

    void setRequired(boolean z);
}
