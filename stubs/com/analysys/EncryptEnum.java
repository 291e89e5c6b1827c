/* Stand-in for the Analysys SDK's EncryptEnum (vendor SDK no registry serves). */
package com.analysys;

public enum EncryptEnum {
    EMPTY, AES
}
