package com.tencent.gaya.foundation.internal;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * This class represents the kinds of file action.
 */
public final class FileAction implements Serializable {
    //The value of file action
    public int value;

    //The name of file action, it great for toString()
    public String name;

    //All file actions, indexed by their id.
    public static FileAction[] VALUES = new FileAction[3];

    //The value of NONE event.
    public static final int NONE_ID = 0;

    public static final FileAction NONE = new FileAction(NONE_ID, NONE_ID, "NONE");

    //The value of CREATE event.
    public static final int CREATE_ID = 1;

    public static final FileAction CREATE = new FileAction(CREATE_ID, CREATE_ID, "CREATE");

    //The value of DELETE event.
    public static final int DELETE_ID = 2;

    public static final FileAction DELETE = new FileAction(DELETE_ID, DELETE_ID, "DELETE");

    /**
     * Creates a file action and registers it in {@link #VALUES}.
     * @param id The index of file action in {@link #VALUES}.
     * @param value The value of file action.
     * @param name The name of file action, it great for toString().
     * */
    public FileAction(int id, int value, String name){
        this.name = name;
        this.value = value;
        VALUES[id] = this;
    }

    public int getValue () {
        return value;
    }

    @NonNull
    @Override
    public String toString() {
        return this.name;
    }

    /**
     * Returns an {@link FileAction} identified by the
     * given {@code value} value.
     *
     * @param value A {@code int} containing the value of
     *              {@link FileAction}
     * @return an {@code FileAction} value whose value will be the same as
     * the given {@code value}, or null when none exists.
     * @throws AssertionError when no {@link FileAction} container the given
     *                        {@code value} exist and assertions are enabled.
     */
    public static FileAction fromValue(int value) {
        for (int i = 0; i < VALUES.length; i++) {
            if (VALUES[i].getValue() == value) return VALUES[i];
        }
        assert false;
        return null;
    }

    /**
     * Returns an {@link FileAction} identified by the
     * given {@code name} name.
     *
     * @param name {@code String} containing the name of
     *             {@link FileAction}
     * @return an {@code FileAction} value whose name will be the same as
     * the given {@code name}, or null when none exists.
     * @throws AssertionError when no {@link FileAction} container the given
     *                        {@code name} exist and assertions are enabled.
     */
    public static FileAction fromName(String name) {
        for (int i = 0; i < VALUES.length; i++) {
            if (VALUES[i].toString().equals(name)) return VALUES[i];
        }
        assert false;
        return null;
    }



}
