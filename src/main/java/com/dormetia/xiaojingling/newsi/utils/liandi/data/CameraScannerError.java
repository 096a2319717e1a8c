/*
 * Integer codes 1 to 5 for camera scanner failures, added on top of the shared BaseError
 * interface.
 */
package com.dormetia.xiaojingling.newsi.utils.liandi.data;

import com.dormetia.xiaojingling.newsi.services.nfc.liandi.interfaces.BaseError;

public interface CameraScannerError extends BaseError {
    int INIT_DECODER_FAIL = 1;
    int HAS_CREATED = 2;
    int OPEN_CAMERA_FAIL = 3;
    int LICENSE_FAIL = 4;
    int NOT_FOUND_DECODRE = 5;
}
