package com.map.schoolbus.screens

import androidx.appcompat.app.AppCompatActivity

class StudentProfile : AppCompatActivity()
