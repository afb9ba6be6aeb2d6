/*
 * Content provider that lets other callers read, add and remove suite accounts kept in encrypted
 * preferences. query opens the encrypted store on each call and returns at most one row holding
 * the email, the password and the account list as text. insert and delete hand off to
 * BiometricPlugin helpers, and update changes nothing.
 */
package com.fenvaza.erp;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.util.Log;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

/**
 * Expone las credenciales de la suite guardadas en el almacén cifrado.
 */
public class SuiteCredProvider extends ContentProvider {

    @Override
    public final boolean onCreate() {
        // Nothing is opened at creation; the store is opened inside each query.
        return true;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        // The cursor always has these three columns, so "no credentials" is zero rows, never null.
        MatrixCursor cursor = new MatrixCursor(new String[]{"email", "password", "accounts"});
        try {
            // The master key and encrypted preferences are rebuilt on every query; AES256_SIV
            // encrypts keys deterministically, so lookups by key name still work.
            MasterKey mk = new MasterKey.Builder(getContext())
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .build();
            SharedPreferences secure = EncryptedSharedPreferences.create(getContext(),
                "menarve_shell_secure", mk,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
            String email = secure.getString("suite_email", null);
            String password = secure.getString("suite_password", null);
            // Only whether an email exists is logged, never its value.
            Log.d("MenarveSuite", "provider.query: email=" + (email != null));
            // A row is added only when both values are stored; the third column is
            // BiometricPlugin's account list converted with toString.
            if (email != null && password != null) {
                cursor.addRow(new Object[]{email, password, BiometricPlugin.suiteAccountsLocal(secure).toString()});
            }
        } catch (Exception e) {
            // On failure the error is logged and the empty cursor is still returned.
            Log.e("MenarveSuite", "provider.query FALLO", e);
        }
        return cursor;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        if (values == null) return null;
        String email = values.getAsString("email");
        String password = values.getAsString("password");
        Log.d("MenarveSuite", "provider.insert recibido");
        // A missing email or password skips the write, yet the given uri is still returned.
        if (email != null && password != null) {
            BiometricPlugin.addSuiteAccountLocal(getContext(), email, password);
        }
        return uri;
    }

    /** Borra la cuenta indicada en la selección. */
    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        // The selection string is the account key passed to BiometricPlugin, and 1 is reported
        // whether or not such an account existed.
        if (selection == null || selection.isEmpty()) return 0;
        BiometricPlugin.removeSuiteAccountLocal(getContext(), selection);
        return 1;
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Updates are not supported and always report zero rows.
        return 0;
    }

    @Override
    public final String getType(Uri uri) {
        // Every uri gets the same single-item MIME type.
        return "vnd.android.cursor.item/vnd.com.fenvaza.suitecred";
    }
}
