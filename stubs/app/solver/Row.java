// Stand-in for a ConstraintLayout solver goal row.
package app.solver;

public final class Row {
}
