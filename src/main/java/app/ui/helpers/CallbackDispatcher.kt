package app.ui.helpers
