// Stand-in for Google's data-transport runtime (behind Firebase analytics): a provider (javax.inject.Provider).
// Analytics keeps nothing; it holds only the members the code names.
package V3;

public interface a_2 {
    Object get();
}
