/*
 * Plain holder of a named, coded result with unit, integer values and a threshold that starts at
 * zero.
 */
package GARDETEC.Model;

import java.math.BigDecimal;

public class ResultRecord {

    public String name;
    public String unit;
    public String label;
    public String description;

    public BigDecimal threshold = new BigDecimal(0);

    public String code;
    public String type;


    public int[] values;
}
