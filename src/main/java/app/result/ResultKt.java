/*
 * Returns the exception held by a Failure, and null for any other value, including null.
 */
package app.result;

import java.io.Serializable;

public abstract class ResultKt implements Serializable {
    public static final Throwable exceptionOrNull(Object value) {
        if (value instanceof Failure)
            return ((Failure) value).exception;
        return null;
    }
}
