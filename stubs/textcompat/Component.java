// Stand-in for a library component interface that the shared helper class declares.
package textcompat;

public interface Component {
}
