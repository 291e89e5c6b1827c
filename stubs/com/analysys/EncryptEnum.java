// Stand-in for Analysys analytics (com.analysys), an outside analytics service no registry serves: how uploads would be encrypted.
package com.analysys;

public enum EncryptEnum {
    AES
}
