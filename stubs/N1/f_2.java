// Stand-in for Google's data-transport runtime (behind Firebase analytics): the backend registry.
// Analytics keeps nothing; it holds only the members the code names.
package N1;

public class f_2 {
}
