/*
 * Passes the request code straight to RequestBase and adds nothing.
 */
package app.upload;

import app.request.RequestBase;

public final class UploadRequestBase extends RequestBase {
	public UploadRequestBase(int reqCode) {
		super(reqCode);
	}
}
