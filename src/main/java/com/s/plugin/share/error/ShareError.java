/*
 * Builds SdkError values carrying code 0x0b and the given message.
 */
package com.s.plugin.share.error;

import com.s.core.bean.SdkError;

public class ShareError extends SdkError {

    public static SdkError create(String message) {
        return new SdkError(0x0b, message);
    }

}
