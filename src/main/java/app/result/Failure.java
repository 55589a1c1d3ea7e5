package app.result;

import java.io.Serializable;

public final class Failure
implements Serializable
{
    public final Throwable exception;

    public Failure(Throwable exception)
    {
        g4.e_2.e(exception, "exception");
        this.exception = exception;
    }

    public boolean equals(Object other)
    {
        if (other instanceof Failure)
        {
            Throwable otherEx = ((Failure)other).exception;
            Throwable thisEx = this.exception;
            if (g4.e_2.a(thisEx, otherEx))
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
