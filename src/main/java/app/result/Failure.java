/*
 * Wraps a non-null Throwable as a serializable failure value. Two Failures are equal when their
 * exceptions are equal, and ResultKt.exceptionOrNull unwraps it.
 */
package app.result;

import java.io.Serializable;

public final class Failure
implements Serializable
{
    public final Throwable exception;

    public Failure(Throwable exception)
    {
        // The Kotlin parameter check throws if exception is null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(exception, "exception");
        this.exception = exception;
    }

    public boolean equals(Object other)
    {
        if (other instanceof Failure)
        {
            Throwable otherEx = ((Failure)other).exception;
            Throwable thisEx = this.exception;
            if (kotlin.jvm.internal.Intrinsics.areEqual(thisEx, otherEx))
                return true;
        }
        return false;
    }

    public int hashCode()
    {
        return exception.hashCode();
    }

    public String toString()
    {
        return "Failure(" + exception + ")";
    }
}
