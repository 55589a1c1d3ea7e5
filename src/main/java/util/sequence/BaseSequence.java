/*
 * Empty abstract base that gives sequence helpers the members of AppUtils.
 */
package util.sequence;

import app.util.AppUtils;

public abstract class BaseSequence extends AppUtils {
}
