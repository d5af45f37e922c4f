/*
 * Stand-in for the Newland ID-card service's card data (com.newland.idcard.service.api.IdCardInfo):
 * the text of a Chinese resident ID card, as public fields (the app reads name and hands the whole
 * object to Gson). Tests fill the fields and give it to RecordingIdCardService.setCard.
 */
package com.newland.idcard.service.api;

public class IdCardInfo {
    public String name;
    public String sex;
    public String nation;
    public String birthday;
    public String address;
    public String idNum;
    public String department;
    public String startDate;
    public String endDate;
}
