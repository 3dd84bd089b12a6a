package com.ss.android.account.model;

public class UserModel {
}
