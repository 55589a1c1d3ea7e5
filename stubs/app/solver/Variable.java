// Stand-in for a ConstraintLayout solver variable: its strength per level.
package app.solver;

public final class Variable {
    public final float[] strengths = new float[9];
}
