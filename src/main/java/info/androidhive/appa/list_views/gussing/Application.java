/*
 * Plain holder for one row of the guessing list: ten string fields, each with a getter and a
 * setter, and no logic or validation. ApplicationAdapter reads the values through the getters and
 * puts a label in front of each.
 */
package info.androidhive.appa.list_views.gussing;

public class Application {
    private String date;

    /**
     * Every field stays null until its setter runs; when the adapter concatenates a null value it
     * shows the text "null".
     */
    private String cp,close;
    private String moter;
    private String pannel;
    private String jodi;
    private String lakhpati;
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    private String icon;
    public String getCp() {
        return cp;
    }

    public void setCp(String cp) {
        this.cp = cp;
    }


    public String getSingle_opn() {
        return single_opn;
    }

    public void setSingle_opn(String single_opn) {
        this.single_opn = single_opn;
    }

    public String getSingle_jodi() {
        return single_jodi;
    }

    public void setSingle_jodi(String single_jodi) {
        this.single_jodi = single_jodi;
    }

    public String getKarodpati() {
        return karodpati;
    }

    public void setKarodpati(String karodpati) {
        this.karodpati = karodpati;
    }

    private String single_opn;

    private String single_jodi;
    private String karodpati;



    public String getLakhpati() {
        return lakhpati;
    }

    public void setLakhpati(String lakhpati) {
        this.lakhpati = lakhpati;
    }



    public String getJodi() {
        return jodi;
    }

    public void setJodi(String jodi) {
        this.jodi = jodi;
    }

    public String getPannel() {
        return pannel;
    }

    public void setPannel(String pannel) {
        this.pannel = pannel;
    }




    public String getMoter() {
        return moter;
    }

    public void setMoter(String moter) {
        this.moter = moter;
    }

    public String getClose() {
        return close;
    }

    public void setClose(String close) {
        this.close = close;
    }




}
