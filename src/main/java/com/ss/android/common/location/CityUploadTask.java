package com.ss.android.common.location;

class CityUploadTask implements Runnable {
    final String mCity;
    final LocationUploadHelper mOwner;

    CityUploadTask(LocationUploadHelper owner, String cityName) {
        this.mOwner = owner;
        this.mCity = cityName;
    }

    @Override
    public void run() {
        this.mOwner.uploadCity(this.mCity);
    }
}
