package app.ui.factory
