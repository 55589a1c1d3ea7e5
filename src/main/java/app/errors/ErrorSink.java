package app.errors;

import app.archive.UnzipResult;

/**
 * Records an extraction error in its target result, which marks the run failed.
 */
public final class ErrorSink {
    public final Object target;
    public final int kind;

    public ErrorSink(UnzipResult target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public final void onError(Exception e) {
        UnzipResult result = (UnzipResult) this.target;
        String message = e.getLocalizedMessage();
        result.errorMessage = message != null ? message : "";
        result.failed = true;
    }
}
