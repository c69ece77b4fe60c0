// Stand-in for the DU ad SDK's native ad listener (obfuscated name c_2, as the callers use it):
// a(ad, error) load failed, a(ad) loaded, b(ad) clicked.
package com.duapps.ad;

public interface c_2 {
    void a(e ad, a_2 error);

    void a(e ad);

    void b(e ad);
}
