package transition;


/**
 * From API 23 the transition alpha is set the same way; kept as the step between 22 and 29.
 */
public class ViewUtilsApi23 extends ViewUtilsApi22 {
    public ViewUtilsApi23(int unused) {
        super(unused);
    }
}
