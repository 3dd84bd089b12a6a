/*
 * Maps a UserRoleEntity to a UserRole. It copies the name and turns role_display_type 1, 2 or 3
 * into RED, YELLOW or BLUE. Any other value gives a null display type.
 */
package com.ss.android.article.common.model;

import com.ss.android.article.common.entity.UserRoleEntity;

public class UserRoleConverter {

    public static UserRole fromEntity(UserRoleEntity obj) {
        UserRole out = new UserRole();
        out.mRoleName = obj.role_name;
        switch (obj.role_display_type) {
            case 1:
                out.mDisplayType = UserRoleDisplayType.RED;
                break;
            case 2:

                out.mDisplayType = UserRoleDisplayType.YELLOW;
                break;
            case 3:
                out.mDisplayType = UserRoleDisplayType.BLUE;
                break;
            default:
                out.mDisplayType = null;
                break;
        }
        return out;
    }
}
