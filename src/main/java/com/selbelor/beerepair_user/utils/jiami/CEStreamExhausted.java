/*
 * A checked IOException with no message, cause or extra state.
 */
package com.selbelor.beerepair_user.utils.jiami;

import java.io.IOException;

public class CEStreamExhausted extends IOException {
    public CEStreamExhausted() {
        super();
    }
}
