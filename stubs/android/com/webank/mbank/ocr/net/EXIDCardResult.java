package com.webank.mbank.ocr.net;

import java.io.Serializable;

/** Stand-in for the WeBank OCR SDK's ID card result (the fields the app reads). */
public class EXIDCardResult implements Serializable {
    public String name;
    public String sex;
    public String nation;
    public String birth;
    public String address;
    public String cardNum;
    public String office;
    public String validDate;
    public String frontFullImageSrc;
    public String backFullImageSrc;
}
