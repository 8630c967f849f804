// Stand-in for Xiaomi's game-center SDK (sign-in and billing), which no registry serves; see README.md.
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {
    void finishPayProcess(int code);
}
