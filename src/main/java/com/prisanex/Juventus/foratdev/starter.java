package com.prisanex.Juventus.foratdev;

// The starter service module; the activity refers to it only as a field type.
public class starter {
}
