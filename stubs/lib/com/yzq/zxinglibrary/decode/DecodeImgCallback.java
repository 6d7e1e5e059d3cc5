// Stand-in for the yzq zxing library's DecodeImgCallback (not served): the outcome of decoding a
// picked image.
package com.yzq.zxinglibrary.decode;

import com.google.zxing.Result;

public interface DecodeImgCallback {
    void onImageDecodeSuccess(Result result);

    void onImageDecodeFailed();
}
