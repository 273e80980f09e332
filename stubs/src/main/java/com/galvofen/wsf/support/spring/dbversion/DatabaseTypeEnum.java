// Stand-in for the framework's database types: Derby, or any other.
package com.galvofen.wsf.support.spring.dbversion;

public enum DatabaseTypeEnum {
    DERBY, OTHER
}
