/*
 * Carries optional card-reader settings as a Parcelable: a list of swipe track choices, a search
 * rule and a flag for checking UnionPay cards. The Parcel constructor must read the fields in the
 * same order writeToParcel writes them: list, then rule, then the flag as an int.
 */
package com.newland.pospp.openapi.model.cardreader;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CardReaderExtParams implements Parcelable {

    private ArrayList<SwiperReadModel> checkReadModel;
    private SearchRule searchRule;
    /**
     * Defaults to true when built with the no-arg constructor; a parcelled copy takes whatever
     * value was written instead.
     */
    private boolean checkUnionCard = true;

    public CardReaderExtParams() {
    }

    protected CardReaderExtParams(Parcel in) {
        // A null list written by writeTypedList comes back as null, not as an empty list.
        checkReadModel = in.createTypedArrayList(SwiperReadModel.CREATOR);
        searchRule = in.readParcelable(SearchRule.class.getClassLoader());
        // The flag is written as 1 or 0; any other int reads as false.
        checkUnionCard = in.readInt() == 1;
    }

    public static final Creator<CardReaderExtParams> CREATOR = new Creator<CardReaderExtParams>() {
        @Override
        public CardReaderExtParams createFromParcel(Parcel in) {
            return new CardReaderExtParams(in);
        }

        @Override
        public CardReaderExtParams[] newArray(int size) {
            return new CardReaderExtParams[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(checkReadModel);
        dest.writeParcelable(searchRule, flags);
        dest.writeInt(checkUnionCard?1:0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ArrayList<SwiperReadModel> getCheckReadModel() {
        return checkReadModel;
    }

    public void setCheckReadModel(ArrayList<SwiperReadModel> checkReadModel) {
        this.checkReadModel = checkReadModel;
    }

    public SearchRule getSearchRule() {
        return searchRule;
    }

    public void setSearchRule(SearchRule searchRule) {
        this.searchRule = searchRule;
    }

    public boolean isCheckUnionCard() {
        return checkUnionCard;
    }

    public void setCheckUnionCard(boolean checkUnionCard) {
        this.checkUnionCard = checkUnionCard;
    }
}
