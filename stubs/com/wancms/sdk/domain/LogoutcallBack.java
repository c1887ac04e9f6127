/* Stand-in for the wancms channel SDK's logout result (the real SDK is not rebuilt here). */
package com.wancms.sdk.domain;

public class LogoutcallBack {
}
