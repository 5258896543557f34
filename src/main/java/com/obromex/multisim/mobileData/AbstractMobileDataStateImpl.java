package com.obromex.multisim.mobileData;

/**
 * Shared base of the MobileDataState implementations. A token names a subscription by its id, so
 * "3" gives 3. A null or non-numeric token gives -1, which callers treat as no subscription.
 */
public abstract class AbstractMobileDataStateImpl implements MobileDataState {

    @Override
    public int tokenToSubId(String token) {
        if (token == null) {
            return -1;
        }
        try {
            return Integer.parseInt(token.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
