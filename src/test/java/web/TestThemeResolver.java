/*
 * Runs a local host-prefix extraction on one sample name and prints the result. Nothing is
 * asserted, so the test passes unless find throws.
 */
package web;

import org.junit.Test;

public class TestThemeResolver {

    @Test
    public void testDns1() {
        String servername="www.chn1.shiv.cpbm.com";
        String fqdn=find(servername);
        System.err.println("..FQDN1.."+fqdn);
    }
    
    private String find(String servername){
        String publichost = "shiv.cpbm.com";
        String finalFqdn=null;
        int index = servername.indexOf(publichost);
        if (index >= 0) {
            finalFqdn = servername.substring(0, index - 1);

            index = servername.indexOf("www.");

            // true iff string starts with "www."
            if (index == 0) {
                finalFqdn = finalFqdn.substring(4);
            }
        }
        return finalFqdn;
    }
}
