/*
 * Stand-in for the Newland POS++ SDK's PrinterScript (com.newland.pospp.openapi.model): the items
 * of one receipt, added in a chain. It keeps them in order so that a test can read what was printed
 * (NewlandTerminal.getPrintedScripts): getCommands() gives one entry per item, "divider",
 * "text:<text>", "feed:<lines>", "qrcode:<content>" or "barcode:<content>"; getTexts(),
 * getQrcodes() and getBarcodes() give the items of one kind.
 */
package com.newland.pospp.openapi.model;

import com.newland.pospp.openapi.model.printer.Barcode;
import com.newland.pospp.openapi.model.printer.Qrcode;

import java.util.ArrayList;
import java.util.List;

public class PrinterScript {
    private final List<String> commands = new ArrayList<>();
    private final List<String> texts = new ArrayList<>();
    private final List<Qrcode> qrcodes = new ArrayList<>();
    private final List<Barcode> barcodes = new ArrayList<>();

    public PrinterScript addDivider() {
        commands.add("divider");
        return this;
    }

    public PrinterScript addText(String text) {
        commands.add("text:" + text);
        texts.add(text);
        return this;
    }

    public PrinterScript addFeedLine(int lines) {
        commands.add("feed:" + lines);
        return this;
    }

    public PrinterScript addQrcode(Qrcode qrcode) {
        commands.add("qrcode:" + qrcode.getQrcode());
        qrcodes.add(qrcode);
        return this;
    }

    public PrinterScript addBarcode(Barcode barcode) {
        commands.add("barcode:" + barcode.getBarcode());
        barcodes.add(barcode);
        return this;
    }

    public List<String> getCommands() {
        return new ArrayList<>(commands);
    }

    public List<String> getTexts() {
        return new ArrayList<>(texts);
    }

    public List<Qrcode> getQrcodes() {
        return new ArrayList<>(qrcodes);
    }

    public List<Barcode> getBarcodes() {
        return new ArrayList<>(barcodes);
    }
}
