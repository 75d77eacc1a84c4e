/*
 * Stand-in for the channel SDK (sign-in, billing, exit), which cannot be had here. Not the real
 * SDK: it holds only what the project calls.
 */
package com.szyhxiaomi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.szyhxiaomi.entity.GameRoleInfo;
import com.szyhxiaomi.entity.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** Sign-in asks the player for an account name; each sign-in gets a fresh token. */
public class User {
    private static final User instance = new User();

    private final List<GameRoleInfo> createdRoles = new ArrayList<>();
    private final List<GameRoleInfo> updatedRoles = new ArrayList<>();

    public static User getInstance() {
        return instance;
    }

    public void login(Activity activity) {
        final EditText accountInput = new EditText(activity);
        accountInput.setHint("Account name");
        new AlertDialog.Builder(activity)
                .setTitle("Channel sign-in")
                .setView(accountInput)
                .setCancelable(false)
                .setPositiveButton("Sign in", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String account = accountInput.getText().toString().trim();
                        if (account.isEmpty()) {
                            Platform.getInstance().getLoginNotifier().onFailed("-1", "empty account name");
                        } else {
                            Platform.getInstance().getLoginNotifier().onSuccess(new UserInfo(account, UUID.randomUUID().toString()));
                        }
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Platform.getInstance().getLoginNotifier().onCancel();
                    }
                })
                .show();
    }

    /** Before init no notifier is set, and there is no one to tell. */
    public void logout(Activity activity) {
        if (Platform.getInstance().getLogoutNotifier() != null) {
            Platform.getInstance().getLogoutNotifier().onSuccess();
        }
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo, boolean createRole) {
        (createRole ? createdRoles : updatedRoles).add(gameRoleInfo);
    }

    /** The create-role reports received, oldest first. */
    public List<GameRoleInfo> getCreatedRoles() {
        return createdRoles;
    }

    /** The update reports received, oldest first. */
    public List<GameRoleInfo> getUpdatedRoles() {
        return updatedRoles;
    }
}
