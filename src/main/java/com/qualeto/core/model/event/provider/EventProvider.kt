package com.qualeto.core.model.event.provider
