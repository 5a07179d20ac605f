/*
 * Holds the string keys, result words and integer codes used across the sign-in SDK, grouped in
 * nested interfaces such as Constants.ThirdParty.Response.Code. SaSDKManager reads caller requests
 * through the Request keys client_id, redirect_uri, code_verifier and ipt_login_id. It builds
 * every error Bundle from the Response keys, words and codes.
 */
package com.sybebex.app.signin.sasdk.common;

public class Constants {



  /**
   * These three flags are static but not final, so any code can change them at run time, and every
   * reader sees the one shared value.
   */
  public static boolean IS_DEBUG = true;
  public static boolean IS_NOPROXY = true ;

  public static boolean IS_STAGING = false;

  public static final String RESULT = "RESULT";


  public interface EXTRA {
    String EXTRA_URL = "extra_url";
    String EXTRA_PACKAGE_NAME = "extra_package_name";
  }



  public interface Result {
    String SUCCESS = "success";
    String FAILED = "failed";
    String CANCELED = "canceled";
  }

  /**
   * Service type ids run from 100 to 109. SaSDKManager passes one to SaSDKThread.
   * checkApiCallValidity requires a code_verifier for SIGNIN, SIGNUP and
   * SIGNUP_WITH_PARTNER_ACCOUNT, and an ipt_login_id only for SIGNUP_WITH_PARTNER_ACCOUNT.
   */
  public interface ServiceType {
    static final int NONE = 100;
    static final int CHECK_DOMAIN = 101;
    static final int GET_ENTRY_POINT_OF_IDM = 102;
    static final int SIGNUP = 103;
    static final int SIGNUP_WITH_PARTNER_ACCOUNT = 104;
    static final int SIGNIN = 105;
    static final int CONFIRM_PASSWORD = 106;
    static final int GET_USER_PROFILE_DATA = 107;
    static final int SIGNOUT = 108;
    static final int CHANGE_PASSWORD = 109;
  }

  public interface ThirdParty {
    public interface Request {
      String LAST_NAME = "last_name";
      String FIRST_NAME = "first_name";
      String BIRTH_DATE = "birth_date";

      String REPLACEABLE_DEVICE_PHYSICAL_ADDRESS_TEXT = "replaceable_device_physical_address_text";
      String REPLACEABLE_CLIENT_ID = "replaceable_client_id";
      String REPLACEABLE_CLIENT_CONNECT_YN = "replaceable_client_connect_yn";

      String CLIENT_ID = "client_id";
      String CLIENT_SECRET = "client_secret";
      String REDIRECT_URI = "redirect_uri";
      String SCOPE = "scope";
      String STATE = "state";
      String CODE_VERIFIER = "code_verifier";

      String IPT_LOGIN_ID = "ipt_login_id";
    }

    public interface Response {
      String RESULT = "result";
      String CODE = "code";
      interface Message {                                                         // message
        String NO_BROWSERS_AVAILABLE = "No usable browsers available !!!";
        String SA_APPLICATION_AVAILABLE = "Samsung account application is installed";
      }
      interface Result {
        String TRUE = "true";
        String FALSE = "false";
      }
      String AUTH_CODE = "auth_code";

      String AUTH_SERVER_URL = "auth_server_url";

      /**
       * Error codes run from 1001 to 1012. SaSDKManager puts one under the CODE key, with RESULT
       * set to Result.FALSE, in every error Bundle it returns; for example, a missing redirect_uri
       * yields 1008.
       */
      interface Code {
        int NO_BROWSERS_AVAILABLE = 1001;                                         // error codes
        int SA_APPLICATION_AVAILABLE = 1002;
        int CONTEXT_NULL = 1003;
        int ACTIVITY_NULL = 1004;
        int ISA_SDKRESPONSE_CALLBACK_NULL = 1005;
        int BUNDLE_NULL = 1006;
        int CLIENT_ID_INVALID = 1007;
        int REDIRECT_URI_INVALID = 1008;
        int IPT_LOGIN_ID_INVALID = 1009;
        int NETWORK_NOT_AVAILABLE = 1010;
        int INTERNAL_ERROR = 1011;
        int CODE_VERIFIER_INVALID = 1012;
      }
      String API_SERVER_URL = "api_server_url";
      String CODE_EXPIRES_IN = "code_expires_in";
    }
  }
}
