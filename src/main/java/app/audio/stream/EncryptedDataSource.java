/*
 * Decrypts the bytes of another source as they are read. a() builds a Cipher from the key and IV,
 * wraps the upstream source and data spec in an i_2 stream, and layers a CipherInputStream over
 * it, which read() then drains. The decrypted length is not reported, so callers read until -1.
 */
package app.audio.stream;

import android.net.Uri;

import androidx.compose.ui.platform.f1_2;
import androidx.compose.ui.platform.x_2;

import f9.r_2;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import ka.g_2;
import ka.i_2;
import ka.j_2;
import ka.o_2;
import ka.q_2;
import ka.u;

/**
 * Decrypts the data of an upstream source with the given key and IV.
 */
@SuppressWarnings("unchecked")
public final class EncryptedDataSource implements g_2 {

    public final g_2 upstream;
    public final byte[] key;
    public final byte[] iv;

    public CipherInputStream cipherInputStream;

    public EncryptedDataSource(g_2 upstream, byte[] key, byte[] iv) {
        this.upstream = upstream;
        this.key = key;
        this.iv = iv;
    }

    @Override
    public final long a(j_2 dataSpec) throws r_2, UnsupportedEncodingException, ka.c_2, ka.e_2.a_2, o_2.a_2, u.a_2 {
        Cipher aes = null;
        try {
            aes = Cipher.getInstance(x_2.q("", ""));
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            // Cipher setup errors are rethrown unchecked, since a() declares only data-source
            // exceptions.
            throw new RuntimeException(e);
        }
        SecretKeySpec keyS = new SecretKeySpec(key, x_2.q("", ""));
        IvParameterSpec ivS = new IvParameterSpec(iv);

        try {
            aes.init(Cipher.DECRYPT_MODE, keyS, ivS);
        } catch (InvalidKeyException | InvalidAlgorithmParameterException e) {
            throw new RuntimeException(e);
        }

        i_2 src = new i_2(upstream, dataSpec);

        cipherInputStream = new CipherInputStream(src, aes);
        // open the upstream source now instead of on the first read
        if (!src.q) {
            src.n.a(src.o);
            src.q = true;
        }

        // -1 marks the length as unknown, so readers continue until read() returns -1.
        return -1L;
    }

    @Override
    public final Uri b() {
        return upstream.b();
    }

    @Override
    public final void close() throws ka.c_2, ka.e_2.a_2, o_2.a_2, q_2, u.a_2 {
        // The null check means a second close, or a close without an open, does not close
        // upstream.
        if (cipherInputStream != null) {
            cipherInputStream = null;
            upstream.close();
        }
    }

    @Override
    public final int read(byte[] buffer, int readOffset, int readLength) throws IOException {
        f1_2.checkState(cipherInputStream != null);
        int bytesRead = cipherInputStream.read(buffer, readOffset, readLength);
        // Any negative count from the cipher stream is normalised to -1 as end of input.
        if (bytesRead < 0) {
            return -1;
        } else {
            return bytesRead;
        }
    }
}
