/*
 * Holds one company: toString gives b_name, which the list row shows, and FetchDataTask in this
 * package reads b_composition.
 */
package info.androidhive.appa.list_views.get_all_biss_name;

/** A company of the signed-in user; the list row shows its name. */
public class Application {
    private final String b_name;
    final String b_composition;

    public Application(String b_name, String b_composition) {
        this.b_name = b_name;
        this.b_composition = b_composition;
    }

    @Override
    public String toString() {
        return b_name;
    }
}
