/*
 * Each field is a string that stays null until its setter stores the argument as given, and the
 * class has no getters.
 */
package com.sybebex.app.signin.sasdk.server;

/**
 * Stand-in for the account sign-in SDK's page request fields (the "svcParam" of a page URL).
 * Encryption.encrypt writes the fields that are set as JSON under these names.
 */
public class SvcParamVO {

    private String countryCode;
    private String clientId;
    private String replaceableClientId;
    private String replaceableDevicePhysicalAddressText;
    private String state;
    private String scope;
    private String deviceType;
    private String deviceModelID;
    private String deviceUniqueID;
    private String devicePhysicalAddressText;
    private String deviceOSVersion;
    private String competitorDeviceYNFlag;
    private String redirect_uri;
    private String responseEncryptionYNFlag;
    private String responseEncryptionType;
    private String code_challenge;
    private String code_challenge_method;
    private String deviceInfo;
    private String svcIptLgnID;
    private String birthDate;
    private String firstName;
    private String lastName;
    private String replaceableClientConnectYN;

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setReplaceableClientId(String replaceableClientId) {
        this.replaceableClientId = replaceableClientId;
    }

    public void setReplaceableDevicePhysicalAddressText(String replaceableDevicePhysicalAddressText) {
        this.replaceableDevicePhysicalAddressText = replaceableDevicePhysicalAddressText;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceModelID(String deviceModelID) {
        this.deviceModelID = deviceModelID;
    }

    public void setDeviceUniqueID(String deviceUniqueID) {
        this.deviceUniqueID = deviceUniqueID;
    }

    public void setDevicePhysicalAddressText(String devicePhysicalAddressText) {
        this.devicePhysicalAddressText = devicePhysicalAddressText;
    }

    public void setDeviceOSVersion(String deviceOSVersion) {
        this.deviceOSVersion = deviceOSVersion;
    }

    public void setCompetitorDeviceYNFlag(String competitorDeviceYNFlag) {
        this.competitorDeviceYNFlag = competitorDeviceYNFlag;
    }

    public void setredirect_uri(String redirect_uri) {
        this.redirect_uri = redirect_uri;
    }

    public void setResponseEncryptionYNFlag(String responseEncryptionYNFlag) {
        this.responseEncryptionYNFlag = responseEncryptionYNFlag;
    }

    public void setResponseEncryptionType(String responseEncryptionType) {
        this.responseEncryptionType = responseEncryptionType;
    }

    public void setcode_challenge(String code_challenge) {
        this.code_challenge = code_challenge;
    }

    public void setcode_challenge_method(String code_challenge_method) {
        this.code_challenge_method = code_challenge_method;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setSvcIptLgnID(String svcIptLgnID) {
        this.svcIptLgnID = svcIptLgnID;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setReplaceableClientConnectYN(String replaceableClientConnectYN) {
        this.replaceableClientConnectYN = replaceableClientConnectYN;
    }
}
