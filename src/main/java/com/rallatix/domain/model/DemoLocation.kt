package com.rallatix.domain.model

// Demo-only location.

class DemoLocation (latitude: Double, longitude: Double, accuracy: Float, time: Long, label: String) :
    Location(latitude, longitude, accuracy, time, label) {

}
