/*
 * Crop, growth stage, pest and water-dilution text for the receipt's pest block.
 */
package com.sunmi.Print;

public class InfoPestPrint {
    public String plantName="";
    public String growthPhaseName="";
    public String pestName="";
    public String dosage="";
}
