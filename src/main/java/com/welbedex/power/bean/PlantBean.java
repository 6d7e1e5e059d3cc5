/*
 * Reply of the account's plant query, holding the list of plants. Plant is parcelable so a chosen
 * plant's id and name can be passed between screens.
 */
package com.welbedex.power.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The plants of an account (getPlantListByAccountName).
 */
public class PlantBean {
    private List<Plant> obj;

    public List<Plant> getObj() {
        return obj;
    }

    public static class Plant implements Parcelable {
        private String plantId;
        private String plantName;

        public static final Creator<Plant> CREATOR = new Creator<Plant>() {
            @Override
            public Plant createFromParcel(Parcel in) {
                Plant plant = new Plant();
                plant.plantId = in.readString();
                plant.plantName = in.readString();
                return plant;
            }

            @Override
            public Plant[] newArray(int size) {
                return new Plant[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // plantId is written before plantName, in the order createFromParcel reads them;
            // changing one side alone swaps id and name.
            dest.writeString(plantId);
            dest.writeString(plantName);
        }

        public String getPlantId() {
            return plantId;
        }

        public String getPlantName() {
            return plantName;
        }
    }
}
