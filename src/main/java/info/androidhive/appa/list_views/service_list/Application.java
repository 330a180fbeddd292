/*
 * Holds one service as three strings that FetchDataTask fills through the setters and the adapter
 * reads through the getters; a field that is never set stays null.
 */
package info.androidhive.appa.list_views.service_list;

/** A service of the chosen company. */
public class Application {
    private String perticular;
    private String sac;
    private String gst_rate;

    public String getPerticular() {
        return perticular;
    }

    public void setPerticular(String perticular) {
        this.perticular = perticular;
    }

    public String getSac() {
        return sac;
    }

    public void setSac(String sac) {
        this.sac = sac;
    }

    public String getGst_rate() {
        return gst_rate;
    }

    public void setGst_rate(String gst_rate) {
        this.gst_rate = gst_rate;
    }
}
