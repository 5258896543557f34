/*
 * Defines the UNKNOWN, ON and OFF state codes and the two lookups every implementation must
 * provide.
 */
package com.obromex.multisim.mobileData;

public interface MobileDataState {
    int UNKNOWN = 0;
    int ON = 1;
    int OFF = 2;

    @interface State { }
    @State
    int getMobileDataState(String callingPackage);
    int tokenToSubId(String token);
}
